package com.xw.repo.widget;

public final class R {
    private R() {}
    
    public static final class attr {
        private attr() {}
        
        public static final int bounceDelay = 2130968742;
        public static final int damping = 2130968949;
        public static final int disableBounce = 2130968969;
        public static final int incrementalDamping = 2130969163;
        public static final int nestedScrollingEnabled = 2130969397;
        public static final int scrollOrientation = 2130969930;
        public static final int triggerOverScrollThreshold = 2130970236;
    }
    
    public static final class id {
        private id() {}
        
        public static final int horizontal = 2131362486;
        public static final int vertical = 2131363495;
    }
    
    public static final class styleable {
        private styleable() {}
        
        public static final int[] BounceScrollView = {
            2130968742, // bounceDelay
            2130968949, // damping
            2130968969, // disableBounce
            2130969163, // incrementalDamping
            2130969397, // nestedScrollingEnabled
            2130969930, // scrollOrientation
            2130970236  // triggerOverScrollThreshold
        };
        
        public static final int BounceScrollView_bounceDelay = 0;
        public static final int BounceScrollView_damping = 1;
        public static final int BounceScrollView_disableBounce = 2;
        public static final int BounceScrollView_incrementalDamping = 3;
        public static final int BounceScrollView_nestedScrollingEnabled = 4;
        public static final int BounceScrollView_scrollOrientation = 5;
        public static final int BounceScrollView_triggerOverScrollThreshold = 6;
    }
}
