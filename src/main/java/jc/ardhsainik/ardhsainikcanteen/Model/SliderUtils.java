/*
 * Holds one slider image URL, set through the one-argument constructor or the setter and read
 * through the getter.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

public class SliderUtils {
    String sliderImageUrl;

    public SliderUtils(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }

    /**
     * This constructor assigns nothing, so getSliderImageUrl returns null on objects built with
     * it.
     */
    public SliderUtils(String first, String second, String third, String fourth, String fifth) {
    }

    public SliderUtils() {
    }

    public String getSliderImageUrl() {

        return sliderImageUrl;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }
}
