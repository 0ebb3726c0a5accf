/*
 * Holds the views of one book row in a RecyclerView and fills them from a Book. The constructor
 * looks up the child views once, and bindData is called for each position to set the cover, the
 * text fields and a rank badge. The cover drawable is resolved at run time from the book's
 * resource name, and the badge background depends on the row position.
 */
package com.dordevio.threedbody.book.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.book.Book;

public class BookViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ImageView mIvBook;
    private TextView mTvName;
    private TextView mTvAuthor;
    private TextView mTvShortDesc;
    private TextView mTvNumber;
    
    public BookViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        initView(itemView);
    }
    
    private void initView(View itemView) {
        mIvBook = itemView.findViewById(R.id.book_image);
        mTvName = itemView.findViewById(R.id.book_name);
        mTvAuthor = itemView.findViewById(R.id.book_author);
        mTvShortDesc = itemView.findViewById(R.id.book_short_desc);
        mTvNumber = itemView.findViewById(R.id.book_number);
    }
    
    public void bindData(Book book, int position){
        String resName = book.getResName();
        // getIdentifier searches the app's own package for a drawable with that name and returns 0
        // when none exists.
        int resId = mContext.getResources().getIdentifier(resName, "drawable", mContext.getPackageName());
        mIvBook.setImageResource(resId);
        mTvName.setText(book.getName());
        mTvAuthor.setText(book.getAuthor());
        mTvShortDesc.setText(book.getShortDesc());
        
        // Positions 0, 1 and 2 each get their own badge background, and every later row shares
        // one. For example, position 5 uses book_num_bg and shows "6".
        int backId;
        if (position == 0){
            backId = R.drawable.book_num_1;
        } else if (position == 1){
            backId = R.drawable.book_num_2;
        } else if (position == 2){
            backId = R.drawable.book_num_3;
        } else {
            backId = R.drawable.book_num_bg;
        }
        mTvNumber.setBackgroundResource(backId);
        mTvNumber.setText((position + 1) +"");
    }
}
