package ag.srdxp.ui;

public final class R {
    private R() {}

    public static final class drawable {
        public static int emotional_image = 2131231006;
        public static int ic_list = 2131231168;
        public static int ic_picture_in_picture = 2131231313;
        public static int pip_pause = 2131231504;
        public static int pip_play = 2131231505;
        
        private drawable() {}
    }

    public static final class id {
        public static int articleContainer = 2131361890;
        public static int bottomSheetCompose = 2131362116;
        public static int closeSettingsButton = 2131362179;
        public static int composeBottomPadding = 2131362184;
        public static int composeToolbarContainer = 2131362185;
        public static int controlBackground = 2131362201;
        public static int controlViewContainer = 2131362202;
        public static int duration = 2131362252;
        public static int error_layout = 2131362271;
        public static int error_text = 2131362272;
        public static int fastForwardButton = 2131362329;
        public static int fullscreenButton = 2131362348;
        public static int liveindicator = 2131362454;
        public static int loading_layout = 2131362456;
        public static int loading_progressbar = 2131362457;
        public static int navigationContainer = 2131362596;
        public static int onboardingContainer = 2131362622;
        public static int pageContainer = 2131362642;
        public static int pipButton = 2131362655;
        public static int pipFrameForPosition = 2131362656;
        public static int playPauseButton = 2131362658;
        public static int playerContainer = 2131362659;
        public static int playerFragmentContainer = 2131362660;
        public static int position = 2131362663;
        public static int qualityGroup = 2131362678;
        public static int qualityTitle = 2131362679;
        public static int rewindButton = 2131362699;
        public static int settingContainer = 2131362736;
        public static int settingsButton = 2131362737;
        public static int slidingPaneLayout = 2131362752;
        public static int splashScreenContainer = 2131362762;
        public static int timeBar = 2131362836;
        public static int toggleView = 2131362844;
        public static int welcomeScreenContainer = 2131362887;
        
        private id() {}
    }

    public static final class layout {
        public static int dxp_activity_main = 2131558512;
        public static int dxp_activity_player = 2131558513;
        public static int dxp_fragment_player = 2131558514;
        public static int dxp_videoplayer_controls = 2131558515;
        
        private layout() {}
    }

    public static final class string {
        public static int condition = 2131886363;
        public static int load_page = 2131886537;
        public static int retry = 2131886861;
        
        private string() {}
    }

    public static final class style {
        public static int SRDxpMainTheme = 2131952057;
        public static int SRDxpMainTheme_DayNight_NoActionBar = 2131952058;
        public static int SRDxpMainTheme_FullScreen = 2131952059;
        public static int SRDxpSplashScreenTheme = 2131952060;
        
        private style() {}
    }
}
