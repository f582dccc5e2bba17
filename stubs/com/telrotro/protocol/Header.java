package com.telrotro.protocol;

import org.apache.http.message.BasicHeader;

/** Stands in for the HTTP Header of android-async-http's client (renamed copy); it is Apache's. */
public class Header extends BasicHeader {

    public Header(String name, String value) {
        super(name, value);
    }
}
