package com.quarevex;

import com.Sellebex.Constant;

/**
 * Made as ActiveHashtagFragment, for the Best of Lists list.
 */
public class BestOfListsFragment extends ActiveHashtagFragment {

    public BestOfListsFragment() {
        // Set in the constructor, before any base class lifecycle method runs.
        title = "Best of Lists";
        type = Constant.BestOfLists;
    }
}
