package butterknife;

/** Stand-in for ButterKnife's OnClick: marks a method that the _ViewBinding class calls. */
@java.lang.annotation.Target(java.lang.annotation.ElementType.METHOD)
public @interface OnClick {
    int[] value();
}
