package app.ixnolor;

/** Something the engine decided the caller should carry out: send, notify, change state or log. */
public abstract class Action {
}
