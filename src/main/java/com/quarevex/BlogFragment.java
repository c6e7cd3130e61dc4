package com.quarevex;

import com.Sellebex.Constant;

/**
 * Made as ActiveHashtagFragment, for the Blog list.
 */
public class BlogFragment extends ActiveHashtagFragment {

    public BlogFragment() {
        // Set in the constructor, before any base class lifecycle method runs.
        title = "Blog";
        type = Constant.Blogstxt;
    }
}
