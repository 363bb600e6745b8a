package unnamed;

/**
 * 伽罗瓦域构造，模素数的有限域上的加法和乘法
 *
 */
public final class GaloisField {

    public static final GaloisField instance = new GaloisField(929, 3);

    private final GaloisPolynomial zero;
    private final int[] expTable;
    private final int[] logTable;
    private final GaloisPolynomial one;
    private final int size;

    /**
     * 构造函数，创建伽罗瓦域
     *
     * @param size 域的模数
     * @param primitive 生成元
     */
    private GaloisField(int size, int primitive) {
        this.size = size;
        expTable = new int[size];
        logTable = new int[size];

        int x = 1;
        // 遍历构造 expTable 和 logTable
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x = (x * primitive) % size;
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zero = new GaloisPolynomial(this, new int[]{0});
        one = new GaloisPolynomial(this, new int[]{1});
    }

    GaloisPolynomial getZero() {
        return zero;
    }

    GaloisPolynomial getOne() {
        return one;
    }

    /**
     * @return the monomial representing coefficient * x^degree
     */
    GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    /**
     * @return 生成元的 {@code a} 次幂
     */
    int exp(int a) {
        return expTable[a];
    }

    /**
     * @return 上述 {@link #exp(int)} 的对数
     */
    int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    /**
     * @return a 逆
     * @throws ArithmeticException 如果 {@code a} is 0
     */
    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    /**
     * @return {@code a} and {@code b} 和于 {@link GaloisField}
     */
    int add(int a, int b) {
        return (a + b) % size;
    }

    /**
     * @return {@code a} and {@code b} 乘以 {@link GaloisField}
     */
    int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    /**
     * 减法
     *
     * @return {@code a} and {@code b} 减于 {@link GaloisField}
     */
    int subtract(int a, int b) {
        return (a + size - b) % size;
    }

    /**
     * @return 此 {@code GaloisField} 实例的基本元素数
     */
    int getSize() {
        return size;
    }
}
