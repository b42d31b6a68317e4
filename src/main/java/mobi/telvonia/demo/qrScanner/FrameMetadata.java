package mobi.telvonia.demo.qrScanner;

/**
 * The size of a camera frame (NV21: a luminance byte per pixel, row after row, then the chroma).
 */
public class FrameMetadata {

    private final int width;
    private final int height;

    public FrameMetadata(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
