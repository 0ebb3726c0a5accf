/*
 * Parses the books from an XML resource and shows them as a vertical list under the title-bar
 * screen's title.
 */
package com.dordevio.threedbody.book;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.book.adapter.BookAdapter;
import com.dordevio.threedbody.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the books of R.xml.book in their order, which is their rank.
 */
public class BookActivity extends TopTitleBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rvContainer = findViewById(R.id.book_container);
        rvContainer.setLayoutManager(new LinearLayoutManager(this));
        BookAdapter adapter = new BookAdapter();
        // Parsing runs on the main thread during onCreate, before the adapter is attached to the
        // list.
        adapter.setBookList(parseBooks());
        rvContainer.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.jiepou_book);
    }

    private List<Book> parseBooks() {
        // These are Book's four field names. The same list is passed for both name-list arguments
        // of XmlUtil.parse, with "book" as the last argument.
        List<String> tagList = new ArrayList<>();
        tagList.add("name");
        tagList.add("author");
        tagList.add("shortDesc");
        tagList.add("resName");
        return XmlUtil.parse(getResources().getXml(R.xml.book), Book.class, tagList, tagList, "book");
    }
}
