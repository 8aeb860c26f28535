// Stand-in for the funnel chart library jie.com.funnellib (not served by any registry): collects the
// label of one funnel layer, three texts in a row (first, centre, footer) each with its colour.
package jie.com.funnellib;

public class LabelHelper {

    public static class Builder {
        String firstText = "";
        int firstColor = 0xFF333333;
        String centerText = "";
        int centerColor = 0xFF333333;
        boolean centerBold;
        String footerText = "";
        int footerColor = 0xFF333333;
        boolean firstColorSet;

        public Builder setFirstHalfText(String text) {
            firstText = text == null ? "" : text;
            return this;
        }

        public Builder setFirstHalfTextStyle(int color) {
            firstColor = color;
            firstColorSet = true;
            return this;
        }

        public Builder setCenterHalfText(String text) {
            centerText = text == null ? "" : text;
            return this;
        }

        public Builder setCenterHalfTextStyle(int color, boolean bold) {
            centerColor = color;
            centerBold = bold;
            return this;
        }

        public Builder setFooterHalfText(String text) {
            footerText = text == null ? "" : text;
            return this;
        }

        public Builder setFooterTextStyle(int color) {
            footerColor = color;
            return this;
        }
    }

    private Builder built;

    public Builder getBuild() {
        return new Builder();
    }

    public void build(Builder builder) {
        built = builder;
    }

    Builder getLabel() {
        return built;
    }
}
