/*
 * Lazily created singleton carrying the fisEnabled flag; the tests reset that flag to false before
 * each run.
 */
package service;

/**
 * What the bank said about this session.
 */
public final class AppSession {
    private static AppSession instance;

    public boolean fisEnabled;

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }
}
