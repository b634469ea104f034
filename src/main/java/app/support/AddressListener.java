package app.support;

public interface AddressListener {
}
