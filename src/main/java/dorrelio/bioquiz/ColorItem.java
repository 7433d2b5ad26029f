package dorrelio.bioquiz;

/**
 * One palette swatch, holding its colour as a "#RRGGBB" string.
 */
public class ColorItem {
    private String hex;

    public ColorItem(String hex) {
        this.hex = hex;
    }

    public String getHex() {
        return hex;
    }
}
