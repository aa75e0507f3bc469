/*
 * Names the intro and outro animation resources used for the editor panels.
 */
package resources;

import com.ZenneZo.BabyCollage.R;

/**
 * Animation resource ids of the editor screens' panels.
 */
public abstract class Anims {
    public static int intro = R.anim.intro;
    public static int outro = R.anim.outro;
}
