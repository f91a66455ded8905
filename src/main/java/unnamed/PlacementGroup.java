package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout variant: a placement for each photo, in photo order.
 */
public class PlacementGroup {
    /**
     * Index i holds the placement of photo i.
     */
    public List<Placement> placements = new ArrayList<Placement>();
}
