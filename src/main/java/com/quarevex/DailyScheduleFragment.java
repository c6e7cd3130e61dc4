package com.quarevex;

import com.Sellebex.Constant;

/**
 * Made as ActiveHashtagFragment, for the The Day's Schedule list.
 */
public class DailyScheduleFragment extends ActiveHashtagFragment {

    public DailyScheduleFragment() {
        // Set in the constructor, before any base class lifecycle method runs.
        title = "The Day's Schedule";
        type = Constant.DailySchedule;
    }
}
