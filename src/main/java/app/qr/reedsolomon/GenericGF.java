package app.qr.reedsolomon;

/**
 * The Galois field GF(size) built from a primitive polynomial, with exp/log tables for
 * multiplication; addition and subtraction are both XOR.
 */
public final class GenericGF {
    private final int[] expTable;
    private final int[] logTable;
    private final GenericGFPoly zero;
    private final int size;
    private final int primitive;
    private final int generatorBase;

    /**
     * @param primitive     the irreducible polynomial, bits as coefficients
     * @param size          the field size, a power of two
     * @param generatorBase the first power of the generator used in the code's generator polynomial
     */
    public GenericGF(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GenericGFPoly(this, new int[]{0});
    }

    GenericGFPoly getZero() {
        return zero;
    }

    /** coefficient * x^degree. */
    GenericGFPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GenericGFPoly(this, coefficients);
    }

    static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ',' + generatorBase + ')';
    }
}
