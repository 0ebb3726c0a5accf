package com.dordevio.android.lib.user.ui;

/**
 * Stand-in for the maker's newer register page: same ids and behaviour as RegistPage.
 */
public class NewRegistPage extends RegistPage {
}
