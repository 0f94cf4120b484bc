// Stand-in for one of the app's servers; part of Backend.
package stubs;

public class NewsServer {
    public NewsServer(Backend backend) {
    }
}
