/*
 * Polynomial over a GenericGF field, used for Reed-Solomon arithmetic. Coefficients are stored
 * highest degree first. The constructor strips leading zeros, so the array length is degree plus
 * one and the zero polynomial is the single entry {0}. Operations build new arrays and never write
 * to an existing one; they return either a new polynomial or an operand unchanged. add, multiply
 * and divideAndRemainder first require both sides to share the same field.
 */
package app.qr.reedsolomon;

final class GenericGFPoly {
    private final GenericGF field;
    /**
     * Highest degree first: {3, 5} means 3x + 5. Index 0 is nonzero unless the polynomial is zero.
     */
    private final int[] coefficients;

    GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // An array of length 1, or one with a nonzero lead, is kept as given rather than copied,
        // so the caller's array becomes this polynomial's storage.
        if (coefficientsLength <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        // Scanning finds the first nonzero entry: {0, 0, 3, 5} stops at index 2 and is trimmed to
        // {3, 5}, while {0, 0} has none and becomes {0}.
        int firstNonZero = 1;
        while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == coefficientsLength) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[(coefficientsLength - firstNonZero)];
        this.coefficients = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
    }

    int[] getCoefficients() {
        return this.coefficients;
    }

    int getDegree() {
        return this.coefficients.length - 1;
    }

    /**
     * Checking only index 0 is enough because of the trimming: a nonzero polynomial never starts
     * with 0.
     */
    boolean isZero() {
        return this.coefficients[0] == 0;
    }

    int getCoefficient(int degree) {
        int[] coefficients = this.coefficients;
        // Degree counts back from the end of the array: for {3, 5}, degree 0 is 5 and degree 1 is
        // 3.
        return coefficients[(coefficients.length - 1) - degree];
    }

    int evaluateAt(int a) {
        int result = 0;
        // Two shortcuts: a = 0 gives the constant term, and a = 1 gives all coefficients combined
        // with addOrSubtract.
        if (a == 0) {
            return getCoefficient(0);
        }
        if (a == 1) {
            for (int coefficient : this.coefficients) {
                result = GenericGF.addOrSubtract(result, coefficient);
            }
            return result;
        }
        // General case uses Horner's rule: multiply the running value by a, then add the next
        // coefficient. For {3, 5} the result is 3·a + 5 in field arithmetic.
        int[] coefficients = this.coefficients;
        int evaluated = coefficients[0];
        int size = coefficients.length;
        for (int i = 1; i < size; i++) {
            evaluated = GenericGF.addOrSubtract(this.field.multiply(a, evaluated), this.coefficients[i]);
        }
        return evaluated;
    }

    GenericGFPoly add(GenericGFPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (isZero()) {
            return other;
        } else {
            if (other.isZero()) {
                return this;
            }
            int[] smallerCoefficients = this.coefficients;
            int[] largerCoefficients = other.coefficients;
            if (smallerCoefficients.length > largerCoefficients.length) {
                int[] temp = smallerCoefficients;
                smallerCoefficients = largerCoefficients;
                largerCoefficients = temp;
            }
            // The shorter array is aligned to the end of the longer, since both end at degree 0.
            // The longer array's extra high-order terms are copied unchanged.
            int[] sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
            for (int i = lengthDiff; i < largerCoefficients.length; i++) {
                sumDiff[i] = GenericGF.addOrSubtract(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
            }
            // The sum may start with zeros, which the constructor trims away.
            return new GenericGFPoly(this.field, sumDiff);
        }
    }

    GenericGFPoly[] divideAndRemainder(GenericGFPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        } else {
            // Long division. Each pass scales the divisor by the remainder's leading coefficient
            // times the inverse of the divisor's, and shifts it by the degree gap so the leading
            // terms line up. That product is added to the remainder, and the same monomial is
            // added to the quotient. The loop stops once the remainder is zero or its degree falls
            // below the divisor's. The result is {quotient, remainder}.
            GenericGFPoly quotient = this.field.getZero();
            GenericGFPoly remainder = this;
            int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
            // The inverse of the divisor's leading coefficient is computed once and reused in
            // every pass.
            int inverseDenominatorLeadingTeam = this.field.inverse(denominatorLeadingTerm);
            while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
                int degreeDifference = remainder.getDegree() - other.getDegree();
                int scale = this.field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTeam);
                remainder = remainder.add(other.multiplyByMonomial(degreeDifference, scale));
                quotient = quotient.add(this.field.buildMonomial(degreeDifference, scale));
            }
            return new GenericGFPoly[]{quotient, remainder};
        }
    }

    GenericGFPoly multiply(GenericGFPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (isZero() || other.isZero()) {
            return this.field.getZero();
        } else {
            int[] aCoefficients = this.coefficients;
            int aLength = aCoefficients.length;
            int[] bCoefficients = other.coefficients;
            // Degrees add, so the length is aLength + bLength − 1: degree 1 times degree 2 gives 4
            // coefficients.
            int[] product = new int[((aLength + bCoefficients.length) - 1)];
            for (int i = 0; i < aLength; i++) {
                int aCoeff = aCoefficients[i];
                for (int j = 0; j < bCoefficients.length; j++) {
                    int index = i + j;
                    // The term pair (i, j) lands in position i + j and is accumulated with
                    // addOrSubtract.
                    product[index] = GenericGF.addOrSubtract(product[index], this.field.multiply(aCoeff, bCoefficients[j]));
                }
            }
            return new GenericGFPoly(this.field, product);
        }
    }

    GenericGFPoly scale(int scalar) {
        // Scalar 0 gives the zero polynomial, and scalar 1 returns this instance itself.
        if (scalar == 0) {
            return this.field.getZero();
        }
        if (scalar == 1) {
            return this;
        }
        int size = this.coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = this.field.multiply(this.coefficients[i], scalar);
        }
        return new GenericGFPoly(this.field, product);
    }

    GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.field.getZero();
        } else {
            int size = this.coefficients.length;
            // The degree extra zero slots at the low end multiply by x^degree: {3, 5} with degree
            // 2 and coefficient c becomes {3c, 5c, 0, 0}.
            int[] product = new int[size + degree];
            for (int i = 0; i < size; i++) {
                product[i] = this.field.multiply(this.coefficients[i], coefficient);
            }
            return new GenericGFPoly(this.field, product);
        }
    }

    @Override
    public String toString() {
        if (isZero()) {
            return "0";
        }
        // Prints terms from highest degree down and skips zero coefficients. Each coefficient is
        // written as a power of the generator via field.log, so a coefficient with log 3 at degree
        // 2 prints as a^3x^2. A coefficient of 1 is left out except on the constant term.
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    int alphaPower = this.field.log(coefficient);
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
