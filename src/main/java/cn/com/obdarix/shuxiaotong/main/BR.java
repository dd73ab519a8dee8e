package cn.com.obdarix.shuxiaotong.main;

/**
 * Binding variable ids, as the data-binding compiler would generate them; the numbers are those of
 * the app's DataBinderMapperImpl (InnerBrLookup), which the binding classes use.
 */
public class BR {
    public static final int _all = 0;
    public static final int show = 1;
    public static final int item = 2;
    public static final int verifyCode = 3;
    public static final int phoneNumber = 4;
    public static final int newPhoneNumber = 5;
    public static final int viewModel = 6;
    public static final int weekReportShareData = 7;
    public static final int teamInfo = 8;
}
