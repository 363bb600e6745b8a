package unnamed;

public class StatsHostDefault extends BaseConfigHolder {


    public StatsHostDefault() {
    }

}
