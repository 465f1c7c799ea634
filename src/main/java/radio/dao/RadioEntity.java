/*
 * Holds one saved radio row. Its string fields start empty, and savedDate starts at the creation
 * time in milliseconds.
 */
package radio.dao;

import com.google.gson.annotations.Expose;
import com.fenrivik.radio.models.Radio;

public class RadioEntity {
    public String radioId = "";

    @Expose
    public String radioName = "";

    @Expose
    public String radioImage = "";

    @Expose
    public String radioUrl = "";

    @Expose
    public String categoryName = "";

    @Expose
    public long savedDate = System.currentTimeMillis();

    /**
     * Copies five fields from a Radio; savedDate keeps the time this entity was created.
     */
    public static RadioEntity fromRadio(Radio radio) {
        RadioEntity entity = new RadioEntity();
        entity.radioId = radio.radio_id;
        entity.radioName = radio.radio_name;
        entity.radioImage = radio.radio_image;
        entity.radioUrl = radio.radio_url;
        entity.categoryName = radio.category_name;
        return entity;
    }
}
