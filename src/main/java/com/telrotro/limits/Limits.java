package com.telrotro.limits;

/**
 * Holds a maximum line length and a maximum header count.
 */
public class Limits implements Cloneable {
    
    static {
        new Builder().build();
    }
    
    private final int maxLineLength;
    private final int maxHeaderCount;
    
    /**
     * Package-private, so code outside this package gets instances only through builder().
     */
    Limits(int maxLineLength, int maxHeaderCount) {
        this.maxLineLength = maxLineLength;
        this.maxHeaderCount = maxHeaderCount;
    }
    
    /**
     * Creates a new instance.
     *
     * @return a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Both fields are final ints, so the shallow copy from Object.clone shares no mutable state
     * with the source.
     */
    @Override
    protected Limits clone() throws CloneNotSupportedException {
        return (Limits) super.clone();
    }
    
    /**
     * Returns the maximum number of headers.
     */
    public int getMaxHeaderCount() {
        return maxHeaderCount;
    }
    
    /**
     * Returns the maximum line length.
     */
    public int getMaxLineLength() {
        return maxLineLength;
    }
    
    @Override
    public String toString() {
        // An unset builder prints "[maxLineLength=-1, maxHeaderCount=-1]".
        final StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("maxLineLength=").append(maxLineLength).append(", ");
        builder.append("maxHeaderCount=").append(maxHeaderCount);
        builder.append("]");
        return builder.toString();
    }
    
    /**
     * Builder for {@link Limits} instances.
     */
    public static class Builder {
        
        /**
         * A limit whose setter is never called stays -1, and build() passes it through unchanged.
         */
        private int maxLineLength = -1;
        private int maxHeaderCount = -1;
        
        Builder() {
        }
        
        /**
         * Builds a new limits instance; unset values stay -1.
         *
         * @return new instance.
         */
        public Limits build() {
            return new Limits(this.maxLineLength, this.maxHeaderCount);
        }
        
        /**
         * Sets the maximum number of headers.
         *
         * @param maxHeaderCount the maximum header count.
         * @return the current builder.
         */
        public Builder setMaxHeaderCount(int maxHeaderCount) {
            this.maxHeaderCount = maxHeaderCount;
            return this;
        }
        
        /**
         * Sets the maximum line length.
         *
         * @param maxLineLength the maximum line length.
         * @return the current builder.
         */
        public Builder setMaxLineLength(int maxLineLength) {
            this.maxLineLength = maxLineLength;
            return this;
        }
        
    }
    
}
