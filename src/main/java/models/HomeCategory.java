package models;

import java.util.ArrayList;

/** A home row: type "logo" shows items, type "listings" shows the EPG listings in channels. */
public class HomeCategory {

    public String type;
    public ArrayList items;
    public ArrayList channels;
}
