package de.cytatra.solitaire.glide;

/**
 * An app event on the EventBus: its type says what happened, data carries what goes with it.
 */
public class StateEvent {
    public final int type;
    public final Object data;

    /**
     * Events with nothing to carry have null data.
     */
    public StateEvent(int type) {
        this(type, null);
    }

    public StateEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
