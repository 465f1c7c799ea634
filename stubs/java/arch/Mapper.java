// Stands in for androidx.arch.core's Function (one value mapped to another).
package arch;

public interface Mapper {
    Object apply(Object input);
}
