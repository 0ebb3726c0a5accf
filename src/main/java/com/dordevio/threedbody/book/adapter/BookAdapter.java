/*
 * Feeds a list of Book to a RecyclerView, inflating one book_item row per holder and passing each
 * row its position for display as a rank.
 */
package com.dordevio.threedbody.book.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.book.Book;

import java.util.List;

/**
 * The book list; the position of a row is its rank.
 */
public class BookAdapter extends RecyclerView.Adapter<BookViewHolder> {

    private List<Book> mBookList;

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_item, parent, false);
        return new BookViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        // position is zero-based and is handed to BookViewHolder unchanged.
        holder.bindData(mBookList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Zero before setBookList runs, so binding never reaches a null list.
        return mBookList != null ? mBookList.size() : 0;
    }

    public void setBookList(List<Book> bookList) {
        // The list is kept by reference, not copied; later changes to it appear only after another
        // notify.
        mBookList = bookList;
        notifyDataSetChanged();
    }
}
