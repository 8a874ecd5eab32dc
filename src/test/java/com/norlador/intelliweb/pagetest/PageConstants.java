package com.norlador.intelliweb.pagetest;

/** Constants that pages read through ${constant.…}. */
public class PageConstants {
    public static final String MAX = "42 seats";
    public static final String PRICE = "$9 each";
}
