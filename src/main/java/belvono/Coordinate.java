package belvono;

import java.io.Serializable;

/**
 * A world block coordinate. It keys the toBeSpawned maps and is saved in BelvoNo.dat, so equal
 * x, y and z make equal Coordinates.
 */
public class Coordinate implements Serializable {

    private static final long serialVersionUID = 1L;
    private final int x;
    private final int y;
    private final int z;

    public Coordinate(int x, int y, int z){
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX(){
        return this.x;
    }

    public int getY(){
        return this.y;
    }

    public int getZ(){
        return this.z;
    }

    /**
     * The distance in the x-z plane to the chunk's first block (chunkX*16, chunkZ*16). Example:
     * (48, 0, -32) is 0 from chunk (3, -2) and 16 from chunk (4, -2).
     */
    public double distanceToChunk(int chunkX, int chunkZ){
        double dx = this.x - chunkX * 16;
        double dz = this.z - chunkZ * 16;
        return Math.sqrt(dx * dx + dz * dz);
    }

    @Override
    public boolean equals(Object obj){
        if(!(obj instanceof Coordinate))
            return false;
        Coordinate other = (Coordinate)obj;
        return this.x == other.x && this.y == other.y && this.z == other.z;
    }

    @Override
    public int hashCode(){
        return (this.x * 31 + this.y) * 31 + this.z;
    }
}
