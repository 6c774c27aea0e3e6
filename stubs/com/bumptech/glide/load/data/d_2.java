// Stand-in for a Glide internal under a minified name (a data fetcher), used only by the library
// kinds of app/licenses/ComponentHolder.java.
package com.bumptech.glide.load.data;

public class d_2 {
}
