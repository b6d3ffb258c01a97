/*
 * Holds a product-variant reply. Gson maps the "success" and "variant" JSON keys to the two
 * annotated fields, and the accessors expose them.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VariantModelResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("variant")
    private List<VariantModelId> variant = null;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<VariantModelId> getVariant() {
        return variant;
    }

    public void setVariant(List<VariantModelId> variant) {
        this.variant = variant;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Stores into the same map that getAdditionalProperties returns, not a copy.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
