/*
 * Read-only book record with no setters and no constructor arguments, so its four fields get
 * values only from XmlUtil.
 */
package com.dordevio.threedbody.book;

/**
 * A book from res/xml/book.xml; XmlUtil sets the fields by name.
 */
public class Book {

    private String name;
    private String author;
    private String shortDesc;
    private String resName;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getResName() {
        return resName;
    }
}
