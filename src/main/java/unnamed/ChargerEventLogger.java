package unnamed;

public class ChargerEventLogger extends ChargerAnalytics {
}
