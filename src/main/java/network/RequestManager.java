package network;

/**
 * Set by the application at start; requests themselves go through com.lib.net.HttpClient.
 */
public class RequestManager {

    public static RequestManager instance;
}
