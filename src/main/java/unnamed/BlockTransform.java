package unnamed;

/**
 * One step over a block: the rounds work on their shared state and leave both arrays untouched.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
