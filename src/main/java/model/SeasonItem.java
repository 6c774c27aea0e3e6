package model;

/** A season of a series, or a day tab of the catch-up EPG; number "0" is not selectable. */
public class SeasonItem {

    public String number;
    public String name;
}
