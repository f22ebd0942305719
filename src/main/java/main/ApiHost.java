package main;

/**
 * The API server's base address; a stored "projectHost" replaces it at start.
 */
public class ApiHost {

    public static String url = "http://api.hosts.example";
}
