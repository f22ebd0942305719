package event;

/**
 * An EventBus message; receivers compare type with the literal strings they post.
 */
public class MessageEvent {

    public String type;
    public Object data;

    public MessageEvent(String type) {
        this.type = type;
    }

    public MessageEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
