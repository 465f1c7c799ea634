/*
 * Declares the four operations on stored radio rows, keyed by radio ID.
 */
package radio.dao;

import java.util.List;

public interface RadioDao {
    List<RadioEntity> getAll();

    void insert(RadioEntity radio);

    void deleteById(String radioId);

    RadioEntity getById(String radioId);
}
