// Stand-in for one of the app's servers; part of Backend.
package stubs;

public class UpdateServer {
    public UpdateServer(Backend backend) {
    }
}
