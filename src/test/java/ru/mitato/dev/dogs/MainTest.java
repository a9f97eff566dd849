package ru.mitato.dev.dogs;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    Main main = Robolectric.buildActivity(Main.class).setup().get();

    @Test
    public void startsWithItemsAndBanner() {
        assertTrue(main.findViewById(R.id.main_item_10).isShown() && main.findViewById(R.id.adView).isShown());
    }
}
