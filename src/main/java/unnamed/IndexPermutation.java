/*
 * Random permutation of indices kept together with its inverse. insertElements derives from it a
 * new, larger permutation, which gets a fresh Random seeded from this one.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class IndexPermutation {
    public final int[] order;
    public final Random random;
    public final int[] inverse;

    public IndexPermutation() {
        this(new Random());
    }

    public IndexPermutation(Random random) {
        this(new int[0], random);
    }

    public IndexPermutation(int[] order, Random random) {
        this.order = order;
        this.random = random;
        inverse = new int[order.length];

        // order must hold each of 0..n-1 exactly once; for {2,0,1} this loop gives inverse
        // {1,2,0}.
        for(int i = 0; i < order.length; i++) {
            inverse[order[i]] = i;
        }
    }

    public final IndexPermutation insertElements(int index, int count) {
        int[] insertPositions = new int[count];
        int[] insertedElements = new int[count];

        for(int i = 0; i < count; i++) {
            // Insert a random number between 0 and <# of current elements>
            // inclusive
            insertPositions[i] = random.nextInt(order.length + 1);

            // Inside-out shuffle: the new values index..index+count-1 end up in random order.
            int swapIndex = random.nextInt(i + 1);
            insertedElements[i] = insertedElements[swapIndex];
            insertedElements[swapIndex] = index + i;
        }

        Arrays.sort(insertPositions);

        int[] newOrder = new int[order.length + count];

        int insertPositionsIndex = 0;
        int originalElementsPos = 0;
        for(int i = 0; i < order.length + count; i++) {
            // Equal insert positions place their new values back to back, before the original
            // element at that position.
            if(insertPositionsIndex < count && originalElementsPos == insertPositions[insertPositionsIndex]) {
                newOrder[i] = insertedElements[insertPositionsIndex];
                insertPositionsIndex++;
            } else {
                newOrder[i] = order[originalElementsPos];
                // Original values at or above index shift up by count: order {1,0} with index 1,
                // count 1 and insert position 1 gives {2,1,0}.
                if(newOrder[i] >= index) {
                    newOrder[i] += count;
                }

                originalElementsPos++;
            }
        }

        return new IndexPermutation(
            newOrder,
            new Random(random.nextLong())
        );
    }
}
