package unnamed;

/**
 * One step of the bitsliced cipher: a fixed boolean network over the shared CipherState.
 */
interface BlockTransform {
    void transform(byte[] in, byte[] out);
}
