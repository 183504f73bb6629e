/*
 * A mutable two-dimensional vector of doubles used for geometry. Some methods change this
 * instance: add, subtract, scale, negate, translate, rotate90 and the setters, several of which
 * return this for chaining. Others return a new vector and leave their inputs unchanged: plus,
 * minus, multiply, scaled, normalize, the perpendicular helpers, and the static sumOf, difference
 * and scaledOf, which copy their first argument before changing it.
 */
package elmevik.com.lib_scrapbook.customview.layout;

import java.io.Serializable;
import java.util.List;

public class Vector2D implements Serializable {
    protected double x;
    protected double y;

    public Vector2D(){
        this(0.0D, 0.0D);
    }

    public Vector2D(double x){
        this(x, x);
    }

    public Vector2D(double x, double y){
        this.x = x;
        this.y = y;
    }

    public Vector2D(Vector2D src){
        this.x = src.x;
        this.y = src.y;
    }

    public void setValues(double x, double y){
        this.x = x;
        this.y = y;
    }

    /**
     * Gives the z part of the 3D cross product. It is positive when v2 lies counterclockwise of
     * this; for example, (1,0) crossed with (0,1) gives 1.
     */
    public double cross(Vector2D v2){
        return this.x * v2.y - this.y * v2.x;
    }

    public static double crossOf(Vector2D v1, Vector2D v2){
        return v1.cross(v2);
    }

    public double dot(Vector2D v2){
        return this.x * v2.x + this.y * v2.y;
    }

    public static double dotOf(Vector2D v1, Vector2D v2){
        return v1.dot(v2);
    }

    /**
     * Rotates a quarter turn counterclockwise, so (1,0) becomes (0,1). perpendicularRight turns
     * the other way, giving (0,-1).
     */
    public static Vector2D perpendicularLeft(Vector2D vector2D){
        return new Vector2D(-vector2D.y, vector2D.x);
    }

    public static Vector2D perpendicularRight(Vector2D vector2D){
        return new Vector2D(vector2D.y, -vector2D.x);
    }

    public void translate(double dx, double dy){
        this.x += dx;
        this.y += dy;
    }

    public double getX(){
        return this.x;
    }

    /**
     * The cast truncates toward zero, so -1.7 gives -1 and 1.7 gives 1.
     */
    public int getIntX(){
        return (int)this.x;
    }

    public double getY(){
        return this.y;
    }

    public int getIntY(){
        return (int)this.y;
    }

    public void setX(double x){
        this.x = x;
    }

    public void setY(double y){
        this.y = y;
    }

    public static Vector2D sum(List<Vector2D> list){
        // Only this new accumulator is changed; the vectors in the list are not modified. An empty
        // list gives (0,0).
        Vector2D vector2D_average = (new Vector2D(0.0D, 0.0D));

        for(Vector2D v : list){
            vector2D_average.add(v);
        }

        return vector2D_average;
    }

    public static Vector2D sumOf(Vector2D vector2D1, Vector2D vector2D2){
        return new Vector2D(vector2D1).add(vector2D2);
    }

    public static Vector2D average(List<Vector2D> list){
        int i = list.size();

        // An empty list gives (0,0) instead of dividing by zero. For example, (2,4) and (4,8) sum
        // to (6,12), and scaling by 1/2 gives (3,6).
        return i == 0 ? new Vector2D(0.0D, 0.0D) : sum(list).scale(1.0D / (double)i);
    }

    public void set(double x, double y){
        this.x = x;
        this.y = y;
    }

    public void setFloat(float x, float y){
        this.x = (double)x;
        this.y = (double)y;
    }

    public void set(Vector2D v){
        this.setValues(v.getX(), v.getY());
    }

    /**
     * Rotates this vector a quarter turn clockwise in place: (1,0) becomes (0,-1), the same result
     * perpendicularRight returns as a new vector.
     */
    public void rotate90(){
        this.set(this.y, -this.x);
    }

    public double angleBetween(Vector2D v){
        // The result is the angle of this minus the angle of v, in radians. It is not wrapped, so
        // it can range from -2π to 2π. For example, (0,1) against (1,0) gives π/2.
        double vx = Math.atan2(this.y, this.x);
        double vy = Math.atan2(v.y, v.x);

        return vx - vy;
    }

    public Vector2D minus(Vector2D v){
        return new Vector2D(this.x - v.x, this.y - v.y);
    }

    public Vector2D plus(Vector2D v){
        return new Vector2D(this.x + v.x, this.y + v.y);
    }

    /**
     * Multiplies component by component, so (2,3) times (4,5) gives (8,15). This is not a dot or
     * cross product.
     */
    public Vector2D multiply(Vector2D v){
        return new Vector2D(this.x * v.x, this.y * v.y);
    }

    public Vector2D negate(){
        this.x = -this.x;
        this.y = -this.y;
        return this;
    }

    public Vector2D add(Vector2D v){
        this.x += v.x;
        this.y += v.y;
        return this;
    }

    public void accumulate(Vector2D v){
        this.x += v.x;
        this.y += v.y;
    }

    public Vector2D subtract(Vector2D v){
        this.x -= v.getX();
        this.y -= v.getY();
        return this;
    }

    public static Vector2D difference(Vector2D vector2D1, Vector2D vector2D2){
        return new Vector2D(vector2D1).subtract(vector2D2);
    }

    public Vector2D scale(double s){
        this.x *= s;
        this.y *= s;
        return this;
    }

    public Vector2D scaled(double s){
        return new Vector2D(this.x * s, this.y * s);
    }

    public static Vector2D scaledOf(Vector2D v, double s){
        return new Vector2D(v).scale(s);
    }

    public double dotProduct(Vector2D v){
        return v.x * this.x + v.y * this.y;
    }

    public boolean isNear(Vector2D v, double r){
        // Tests a square of half-width r around v, not a circle, and uses strict comparisons, so r
        // = 0 is never near.
        return v.getX() - r < this.x && v.getX() + r > this.x && v.getY() - r < this.y && v.getY() + r > this.y;
    }

    public double length(){
        return Math.sqrt(this.dotProduct(this));
    }

    public float floatLength(){
        return (float)Math.sqrt(this.x * this.x + this.y * this.y);
    }

    public double distance(Vector2D v){
        return Math.sqrt(this.distanceSquared(v));
    }

    public double distanceSquared(Vector2D v){
        double dx = v.getX() - this.getX();
        double dy = v.getY() - this.getY();
        return dx * dx + dy * dy;
    }

    public double lengthSquared(){
        return this.x * this.x + this.y * this.y;
    }

    public Vector2D normalize(){
        // A zero vector divides 0 by 0 here, so both components become NaN.
        double dd = Math.sqrt(this.dotProduct(this));

        return new Vector2D(this.x / dd, this.y / dd);
    }

    public int hashCode() {
        // Truncates the sum, so vectors that are equal always share a hash, while (1,2) and (2,1)
        // collide.
        return (int)(this.x + this.y);
    }

    public boolean equals(Object o){
        if (!(o instanceof Vector2D)){
            return false;
        }
        Vector2D p = (Vector2D)o;
        // Uses exact double comparison, so 0.0 equals -0.0 and a vector with a NaN component is
        // never equal to any vector, including itself.
        return (p.x == this.x) && (p.y == this.y);
    }

    public String toString(){
        StringBuffer buffer = new StringBuffer("[Vector2D x:");
        buffer.append(this.x);
        buffer.append(" y:");
        buffer.append(this.y);
        buffer.append("]");

        return buffer.toString();
    }

    public double[] toArray(){
        return new double[] { this.x, this.y };
    }

    public Object clone(){
        return new Vector2D(this.x, this.y);
    }

    /**
     * A fixed id stops Java serialization from computing one from the class's shape.
     */
    private static final long serialVersionUID = -1844534518528011982L;
}
