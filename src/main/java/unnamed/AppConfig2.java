package unnamed;

public class AppConfig2 {
    public static String channel="";
}
