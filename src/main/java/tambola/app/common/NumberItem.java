package tambola.app.common;

/**
 * One called number, shown as a row of the numbers list.
 */
public class NumberItem {

    public final Integer number;

    public NumberItem(Integer number) {
        this.number = number;
    }
}
