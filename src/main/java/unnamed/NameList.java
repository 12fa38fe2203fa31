package unnamed;

import java.util.ArrayList;

public final class NameList {
    public final ArrayList names = new ArrayList<>();
    public final ListOwner owner;

    public NameList(ListOwner owner, String str) {
        this.owner = owner;
        this.names.add(str);
    }
}
