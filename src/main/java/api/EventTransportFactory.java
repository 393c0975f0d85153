package api;

/** Made by TransportRuntime.createFactory for one destination; nothing here calls into it yet. */
public interface EventTransportFactory {
}
