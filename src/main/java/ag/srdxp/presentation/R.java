package ag.srdxp.presentation;

public final class R {
    private R() {}

    public static final class string {
        public static int logoutAlertMessage = 2131886538;
        public static int logoutAlertTitle = 2131886539;
        public static int no = 2131886792;
        public static int yes = 2131886946;
        
        private string() {}
    }
}
