package collections;

import java.util.List;

public final class ListUtilsKt {
    // Clamps the end index to the list size; returns the list itself when the start index is past its end.
    public static final List<?> safeSubList(List<?> receiver, int fromIndex, int toIndex) {
        return fromIndex > receiver.size() ? receiver : toIndex > receiver.size() ? receiver.subList(fromIndex,
                receiver.size()) : receiver.subList(fromIndex, toIndex);
    }

}
